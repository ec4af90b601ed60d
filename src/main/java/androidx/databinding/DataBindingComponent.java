package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler generates it per app. No binding
 * adapter of this app needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
