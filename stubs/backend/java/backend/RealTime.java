/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class RealTime {
    static void register(Backend b) {
    }
}
