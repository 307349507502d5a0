// Stand-in for Minecraft 1.20.1: the camera; first person unless the host detaches it.
package net.minecraft.client;

public class Camera {

    private boolean detached;

    public boolean m_90594_() {
        return detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }
}
