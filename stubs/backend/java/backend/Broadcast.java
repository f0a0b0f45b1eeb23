/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Broadcast {
    static void register(Backend b) {
    }
}
