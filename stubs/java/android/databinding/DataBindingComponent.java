// Stand-in for the data binding runtime (android.databinding:library): the component that carries
// instance binding adapters. The app declares none, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
