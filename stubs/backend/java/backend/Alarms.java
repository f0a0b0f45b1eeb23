/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Alarms {
    static void register(Backend b) {
    }
}
