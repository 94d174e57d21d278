package androidx.databinding;

/**
 * The binding component that the data-binding compiler writes for an app: it lists the instance
 * binding adapters the layouts use. This app's bindings call only static adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
