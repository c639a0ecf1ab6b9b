/*
 * A Vector3 carrying an int type tag, BASIC by default. setType accepts any int, and a value
 * outside the four constants makes every is-method return false. The inherited equals ignores the
 * tag.
 */
package app.text.geom;

public class TypedVector3 extends Vector3
{

    public final static int BASIC  = 0;

    public final static int ANCHOR = 1;

    public final static int FREE   = 2;

    public final static int TERMINAL = 3;



   // The type of this point, one of the constants above
   protected int type = BASIC;



    public TypedVector3()
    {
        super();
    }


    public int getType()
    {
        return this.type;
    }


    public boolean isBasic()
    {
      return (type == BASIC);
    }


    public boolean isTerminal()
    {
        return (type==TERMINAL);

    }


    public boolean isAnchor()
    {
       return (type==ANCHOR);

    }


    public boolean isFree()
    {
        return type == FREE;

    }


    public void setType(int type)
    {
        this.type = type;
    }
}
