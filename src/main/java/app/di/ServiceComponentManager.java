/*
 * Lazily creates one ApplicationComponent, using double-checked locking on a volatile field, from
 * an ApplicationContextModule built around the builder's this$0 value.
 */
package app.di;

import app.base.ApplicationComponent;
import app.base.ServiceComponentBuilder;

public final class ServiceComponentManager implements kg.b_2<Object> {
    public final ObservedValue builderProvider;
    public volatile ApplicationComponent component;
    public final Object lock = new Object();

    public ServiceComponentManager(ServiceComponentBuilder builder) {
        this.builderProvider = builder;
    }

    @Override
    public Object d() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The field's type is ObservedValue, but the constructor stores only a
                    // ServiceComponentBuilder there, so this cast holds for any instance made
                    // through that constructor.
                    ServiceComponentBuilder serviceComponentBuilder = (ServiceComponentBuilder) this.builderProvider;
                    app.base.ApplicationContextModule contextModule = new app.base.ApplicationContextModule(serviceComponentBuilder.this$0);
                    this.component = new ApplicationComponent(contextModule);
                }
            }
        }
        return this.component;
    }
}
