/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Analysis {
    static void register(Backend b) {
    }
}
