// Stand-in for Forge 47 (1.20.1): screen events.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {

    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {

        public Init(Screen screen) {
            super(screen);
        }

        public List<GuiEventListener> getListenersList() {
            return getScreen().children();
        }

        public void removeListener(GuiEventListener listener) {
            getScreen().removeWidget(listener);
        }

        /** After the screen has added its widgets. */
        public static class Post extends Init {

            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
