package androidx.databinding;

/**
 * The component that binding classes take and DataBindingUtil passes on. The app's binding
 * adapters are all static, so it offers no adapter instances.
 */
public interface DataBindingComponent {
}
