/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Warning {
    static void register(Backend b) {
    }
}
