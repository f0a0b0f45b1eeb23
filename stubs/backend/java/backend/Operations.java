/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Operations {
    static void register(Backend b) {
    }
}
