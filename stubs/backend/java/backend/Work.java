/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Work {
    static void register(Backend b) {
    }
}
