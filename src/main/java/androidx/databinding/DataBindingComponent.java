package androidx.databinding;

/**
 * Written by hand, as the Android Gradle plugin generates it: the app declares no binding
 * adapters that need a component, so the interface is empty.
 */
public interface DataBindingComponent {
}
