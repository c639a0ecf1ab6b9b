/*
 * Holds no state; its one constructor only calls Object's constructor.
 */
package app.text.geom;

public class Placeholder
{
    public Placeholder()
    {
        super();
    }
}
