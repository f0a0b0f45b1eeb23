/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Vehicles {
    static void register(Backend b) {
    }
}
