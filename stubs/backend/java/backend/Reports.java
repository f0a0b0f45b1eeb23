/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Reports {
    static void register(Backend b) {
    }
}
