/*
 * A mutable point with three double coordinates, all 0 until set; equals compares them within a
 * tolerance rather than exactly.
 */
package app.text.geom;

import app.text.Epsilon;

/**
 *  Generic 3 dimension vector class.
 *
 **/
public class Vector3
{

   protected double x,y,z;


   {
     x=0.0;
     y=0.0;
     z=0.0;
   }


    public Vector3(){}


    public Vector3(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX()
    {
       return this.x;
    }


    public double getY()
    {
        return this.y;
    }


    public double getZ()
    {
        return this.z;
    }


    public void setX(double x)
    {
        this.x = x;
    }


    public void setY(double y)
    {
        this.y = y;
    }

    /**
     *  @param o the object to compare with
     *  @return true if o is a vector whose coordinates are all
     *          within the tolerance of this vector's
     **/
    public boolean equals(Object o)
    {
        if (o instanceof Vector3)
        {

          Vector3 vec = (Vector3)o;

          // Each coordinate may differ by at most Epsilon.POINT_TOLERANCE. That makes closeness
          // non-transitive: a near b and b near c need not put a near c. instanceof also admits
          // subclasses such as TypedVector3, whose type is not compared.
          return (Math.abs(x-vec.getX()) <= Epsilon.POINT_TOLERANCE)
              && (Math.abs(y-vec.getY()) <= Epsilon.POINT_TOLERANCE)
              && (Math.abs(z-vec.getZ()) <= Epsilon.POINT_TOLERANCE);


        }
        else
        {
          return false;
        }
    }


    public void setZ(double z)
    {
        this.z = z;
    }


    public String toString()
    {
        StringBuffer text = new StringBuffer();

        // Starts with Object's toString, the class name and hash, before the bracketed
        // coordinates.
        text.append(super.toString());
        text.append("[");
        text.append(x);
        text.append(",");
        text.append(y);
        text.append(",");
        text.append(z);
        text.append("]");

        return text.toString();
    }

}
