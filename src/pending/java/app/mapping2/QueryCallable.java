package app.mapping2;

import java.util.concurrent.Callable;

/**
 * Callable that loads properties for an app id, origin and name. The job is picked by t.
 */
public final class QueryCallable implements Callable {
    public final int t;
    public final String appId;
    public final String origin;
    public final String name;
    public final UploadOwner owner;

    public QueryCallable(
            UploadOwner owner, String appId, String origin, String name, int t) {
        this.t = t;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // t values 0 and 2 load user properties. Value 1 and every other value load conditional
        // properties.
        switch (t) {
            case 0:
                ServiceContainer s = owner.container;
                // Readiness is checked before the database is touched on every branch.
                s.verifyReady();
                MultipleOptionQuestion db = s.database;
                ServiceContainer.initialized(db);
                return db.loadUserProperties(this.appId, this.origin, name);
            case 1:
                ServiceContainer s1 = this.owner.container;
                s1.verifyReady();
                MultipleOptionQuestion db1 = s1.database;
                ServiceContainer.initialized(db1);
                return db1.loadConditionalProperties(this.appId, this.origin, name);
            case 2:
                ServiceContainer s2 = this.owner.container;
                s2.verifyReady();
                MultipleOptionQuestion db2 = s2.database;
                ServiceContainer.initialized(db2);
                return db2.loadUserProperties(this.appId, this.origin, name);
            default:
                ServiceContainer s3 = this.owner.container;
                s3.verifyReady();
                MultipleOptionQuestion db3 = s3.database;
                ServiceContainer.initialized(db3);
                return db3.loadConditionalProperties(this.appId, this.origin, name);
        }
    }
}
