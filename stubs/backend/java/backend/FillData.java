/*
 * Part of the back-end stand-in: TODO.
 */
package backend;

class FillData {
    static void register(Backend b) {
    }
}
