// Stand-in for Dagger (dagger.internal.DoubleCheck): memoize wraps a provider so that it creates its instance once.
package provider;

public final class Memoizer implements InstanceProvider {
    private final InstanceProvider delegate;
    private volatile Object instance;

    private Memoizer(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static InstanceProvider memoize(InstanceProvider delegate) {
        return delegate instanceof Memoizer ? delegate : new Memoizer(delegate);
    }

    @Override
    public Object get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) instance = delegate.get();
            }
        }
        return instance;
    }
}
