package android.databinding;

/**
 * Declares no members, so it adds nothing to the bindings that receive it.
 */
public interface DataBindingComponent {
}
