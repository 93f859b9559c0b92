/*
 * A mutable holder of a single int id, which defaults to 0.
 */
package app.model;

public class InviteResult {
    public int id;
}
