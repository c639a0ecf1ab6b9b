/*
 * Tracks progress along a path made of signed segment lengths, stepping through them with advance
 * and wrapping to the first segment after the last. The Ray constructor places the start with
 * locateSegment. isFinished compares the sum of absolute steps with the total length. pointAt
 * moves from origin along heading in the XY plane and leaves Z at 0.
 */
package app.text.geom;

/**
 *  Represent a position along a traversible path
 *
 */
public class PathCursor
{
    protected double segmentOffset;
    protected int    segmentIndex;

    protected double[] segmentLengths;

    protected double length;
    protected double travelled;
    protected double reserve;
    protected Vector3 origin;
    protected double  heading;
    protected Vector2 direction;
    protected Ray ray;

    public PathCursor(Vector3 origin, double angle, double distance)
    {
        this.origin = origin;
        this.heading= Math.toRadians(angle);
        this.length = distance;
    }


    public double getLength()
    {
        return length;
    }


    public Vector3 pointAt(double distance)
    {
        Vector3 t = new Vector3();

        t.setX(origin.getX() + Math.cos(heading) * distance);
        t.setY(origin.getY() + Math.sin(heading) * distance);


        return t;

    }

    public Vector3 pointOnRay(double offset)
    {
       return this.ray.pointAt(offset);
    }


    public Vector3 getOrigin()
    {
        return this.origin;
    }


    public boolean isFinished()
    {
        return travelled >= this.length;
    }


    /**
     * Sums absolute lengths until the total passes offset, then stores what remains of that
     * segment with the segment's sign and points segmentIndex at the next one. Lengths {2,-3,4}
     * with offset 3 give segmentOffset -2 and index 2. An offset at or past the total leaves both
     * fields unchanged.
     */
    protected void locateSegment(double offset)
    {
        double len = 0.0;

        for (int i=0;i<segmentLengths.length;i++)
        {
            len+= Math.abs(segmentLengths[i]);
            if (len > offset)
            {
                 segmentOffset = len - offset;

                 if (segmentLengths[i]<0)
                 {
                     segmentOffset *= -1.0;
                 }

                 segmentIndex = i +1;
                 return;
            }
        }
    }


    public boolean isEmpty()
    {
      return (segmentLengths.length == 0);
    }


    /**
     * Returns the current piece, then loads the next length; with index 2 from the example above
     * it returns -2, adds 2 to travelled and loads 4.
     */
    public double advance()
    {
        double ret = segmentOffset;

        travelled += Math.abs(ret);

        // Wrap around to the first segment
        if (segmentIndex==segmentLengths.length)
        {
            segmentIndex = 0;
        }

        segmentOffset = segmentLengths[segmentIndex];

        segmentIndex+=1;


        return ret;
    }


    public PathCursor(Vector3 origin, Vector2 direction, double distance)
    {
        this.origin = origin;
        this.direction = direction;
        this.length = distance;
    }


    public PathCursor(Ray ray, double length, double offset, double[] segmentLenth)
    {
         this.origin = ray.getOrigin();
         Vector3 ahead = ray.pointAt(1.0);
         // heading is recovered from the ray's direction with atan2, so pointAt and pointOnRay
         // head the same way in XY.
         this.heading= Math.atan2(ahead.getY() - this.origin.getY(), ahead.getX() - this.origin.getX());
         this.length = length;
         this.segmentOffset = offset;
         this.segmentLengths= segmentLenth;
         this.ray = ray;

         locateSegment(offset);

    }
}
