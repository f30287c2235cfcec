package androidx.databinding;

/**
 * The component the Android Gradle plugin generates for an app's data binding. This app declares
 * no instance binding adapters, so it has no members; the runtime only passes it along.
 */
public interface DataBindingComponent {
}
