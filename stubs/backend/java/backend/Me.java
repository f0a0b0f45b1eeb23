/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class Me {
    static void register(Backend b) {
    }
}
