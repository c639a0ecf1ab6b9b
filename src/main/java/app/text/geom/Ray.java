package app.text.geom;

import app.math.VectorMath;

/**
 *  Represents a parametric line.
 *
 */
public class Ray
{

   protected Vector3 origin;
   protected Vector2 direction;

    public Ray(Vector3 origin, Vector2 direction)
    {
        this.origin = origin;
        this.direction = direction;
    }


    public Ray()
    {
        // Both arguments are Vector3, so this resolves to the origin-to-destination constructor.
        this(new Vector3(), new Vector3());
    }



    public Ray(Vector3 origin, Vector3 destination)
    {
      this.origin = origin;

      direction = VectorMath.between(origin, destination);
    }


    public Vector2 getDirection()
    {
        return direction;
    }


    /**
     *  @param line the other line
     *  @return the line parameter of the crossing, or positive
     *          infinity if the lines are parallel
     **/
    public double crossParameter(Ray line)
    {
      double pos=0;

      Vector2 cross = VectorMath.cross(direction, line.getDirection());

      // Only an exactly zero cross product counts as parallel; no tolerance is applied.
      if (VectorMath.length(cross) == 0)
      {
        return Double.POSITIVE_INFINITY;
      }


      Vector3 vec = VectorMath.cross(VectorMath.between(origin, line.getOrigin()), line.getDirection());

      // When the lines meet, both cross products are parallel, so any non-zero component of cross
      // gives the same ratio. The first one found is used.
      if (cross.getX() != 0)
      {
         pos = vec.getX()/cross.getX();
      }
      else
      if (cross.getY() != 0)
      {
        pos = vec.getY()/cross.getY();
      }
      else
      if (cross.getZ() != 0)
      {
        pos = vec.getZ()/cross.getZ();
      }

       return pos;

    }


    /**
     *  @param t a point on the line
     *  @return the line parameter of the point
     **/
    public double projectParameter(Vector3 t)
    {
       double pos = 0.0;

       // Uses the first non-zero direction component, so t is assumed to lie on the line. A zero
       // direction returns 0.
       if (direction.getX()!=0)
       {
          pos = (t.getX()-origin.getX())/(direction.getX());

       }
       else
       if (direction.getY()!=0)
       {
          pos = (t.getY()-origin.getY())/(direction.getY());
       }
       else
       if (direction.getZ()!=0)
       {
         pos = (t.getZ()-origin.getZ())/(direction.getZ());
       }

       return pos;

    }

    /**
     *  Solves for the position c on the ray/line
     *  as given by : xyz = origin + (c * direction).
     *
     * @param position  the position line parameter
     * @return the position on the ray
     **/
    public Vector3 pointAt(double position)
    {
       return VectorMath.offsetAlong(origin,  direction, position);
    }





    public void setDirection(Vector2 t)
    {
        this.direction = t;
    }


    public Vector3 getOrigin()
    {
        return this.origin;
    }


    public void setOrigin(Vector3 origin)
    {
        this.origin = origin;
    }
}
