package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler generates for the app. None of the
 * app's binding adapters is an instance method, so the component declares no getters.
 */
public interface DataBindingComponent {
}
