/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Monitor {
    static void register(Backend b) {
    }
}
