package androidx.databinding;

/**
 * The data binding compiler writes this interface into each app; databinding-runtime names it but
 * does not hold it. The app's layouts use no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
