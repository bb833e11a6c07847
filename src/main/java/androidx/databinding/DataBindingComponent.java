package androidx.databinding;

// The data-binding build tool normally generates this interface into every app that uses data binding.
/**
 * Holds the app's instance binding adapters. The app declares none (all its adapters are static),
 * so the interface has no methods.
 */
public interface DataBindingComponent {
}
