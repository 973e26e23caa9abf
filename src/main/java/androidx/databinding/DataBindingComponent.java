package androidx.databinding;

// The app's data-binding component (normally generated at build time). The app declares no
// instance binding adapters, so it has no members.
public interface DataBindingComponent {
}
