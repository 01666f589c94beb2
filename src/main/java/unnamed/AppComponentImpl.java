/*
 * The provider is a method reference, so the bus is looked up on each get() rather than held here.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * The app's component: hands out the one default bus that every screen posts to.
 */
public class AppComponentImpl {
    public Provider<EventBus> eventBusProvider = EventBus::getDefault;
}
