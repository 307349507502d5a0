// Stand-in for Minecraft 1.20.1: an immutable 3D vector.
package net.minecraft.world.phys;

public class Vec3 {

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 other) {
        return m_82520_(other.f_82479_, other.f_82480_, other.f_82481_);
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt(Math.pow(f_82479_ - other.f_82479_, 2) + Math.pow(f_82480_ - other.f_82480_, 2)
                + Math.pow(f_82481_ - other.f_82481_, 2));
    }
}
