package androidx.databinding;

/**
 * The component the bindings receive; no binding adapter here needs an instance, so it declares
 * no getters.
 */
public interface DataBindingComponent {
}
