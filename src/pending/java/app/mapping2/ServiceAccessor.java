package app.mapping2;

import base.ScopedComponent;

/**
 * Base for components that reach services through one ServiceContainer and share that container's
 * runtime scope.
 */
public abstract class ServiceAccessor extends ScopedComponent {
    public final ServiceContainer services;

    public ServiceAccessor(ServiceContainer child) {
        super(child.runtime);
        this.services = child;
    }

    /**
     * Each getter passes the component through ServiceContainer.initialized before returning it.
     */
    public final Logger getLogger() {
        Logger s = this.services.logger;
        ServiceContainer.initialized(s);
        return s;
    }

    public final MultipleOptionQuestion getDatabase() {
        MultipleOptionQuestion s = this.services.database;
        ServiceContainer.initialized(s);
        return s;
    }

    public final EventCodec getAppMeasurement() {
        EventCodec s = this.services.appMeasurement;
        ServiceContainer.initialized(s);
        return s;
    }
}
