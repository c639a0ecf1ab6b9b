/*
 * Builds the four corner points of one strip between two nodes. The strip is either a flat band
 * or, when the start node has a non-zero sag ratio, a band bent around a sag center. The
 * constructor picks the path and fills length, sag and slack. joinWith then moves the corners
 * shared with a neighbouring span so the two strips meet. Widths come from the start node and fall
 * back to the section's when the node's value is not positive.
 */
package app.text.geom;

import app.math.VectorMath;
import app.text.Node;
import app.text.Segment;

public class CableSpan
{

    /**
     * Public and not final, so changing it alters the parallel test in joinWith for every span at
     * once.
     */
    public static double TOLERANCE = 0.001;


    private Node startNode;
    private Segment section;


    private double length;
    private double sag;
    private boolean slack = false;
    private Vector3 topLeft = new Vector3();
    private Vector3 bottomLeft = new Vector3();
    private Vector3 bottomRight = new Vector3();
    private Vector3 topRight = new Vector3();
    private double startOffset;
    private double endOffset;



    public CableSpan(Node start, Node end, Segment section)
    {

        super();

        startNode = start;

        this.section = section;

        // Only a non-zero ratio sets length, sag and slack; a flat span keeps length and sag at 0
        // and slack false.
        if (start.getSagRatio() != 0.0)
        {
          double chord = VectorMath.distance(start.getPosition(), end.getPosition());

          // The absolute ratio goes in, so a negative ratio gives the same length as its positive
          // counterpart, while sag keeps the sign: ratio -0.5 with chord 4 gives sag -1.
          length = computeArcLength(Math.abs(start.getSagRatio()), chord);
          sag    = (start.getSagRatio()*chord)/2.0;

          setSlack(true);

          buildEnds(start, end, length, chord);
        }
        else
        {
          buildFlat(start, end);
        }

    }


    // Moves the shared corners of this span and the given
    // span to the intersections of their top and bottom
    // edges, unless those edges are close to parallel
    public void joinWith(CableSpan sectB)
    {
        // Top edge

        Vector2 topSpan = VectorMath.between(topLeft, topRight);
        // Despite its name this is sectB's top edge, taken from its right end to its left end.
        Vector2 bottomSpan = VectorMath.between(sectB.getTopRight(), sectB.getTopLeft());


        // The dot product is of normalized edges, so the threshold does not depend on their lengths.
        // The top-edge test decides the bottom edge too.
        if (1.0 - Math.abs(VectorMath.dot(VectorMath.normalize(topSpan), VectorMath.normalize(bottomSpan))) > TOLERANCE)
        {
          Vector3 corner = VectorMath.intersect(topLeft, topSpan, sectB.getTopRight(), bottomSpan);

          // The same corner object is stored in both spans, so a later setX or setY on it moves
          // both strips.
          setTopRight(corner);
          sectB.setTopLeft(corner);

          // Bottom edge

          topSpan = VectorMath.between(bottomLeft, bottomRight);
          bottomSpan = VectorMath.between(sectB.getBottomRight(), sectB.getBottomLeft());

          corner = VectorMath.intersect(bottomLeft, topSpan, sectB.getBottomRight(), bottomSpan);

          setBottomRight(corner);
          sectB.setBottomLeft(corner);
        }

     }

    protected void buildEnds(Node start, Node end, double length, double chordLength)
    {

      Vector2 chord = VectorMath.normalize(VectorMath.between(start.getPosition(), end.getPosition()));

      // Center of chord
      Vector3 center = VectorMath.offsetAlong(start.getPosition(), chord, (1.0*chordLength)/2.0);

      // Get perp
      Vector2 perp = VectorMath.normalize(VectorMath.cross(section.getPlane().getNormal(), chord));

      // This is the sag height h = |ratio|·chord/2; with ratio 0.5 and chord 4 it is 1.
      double ctrConcaveRadius = Math.abs(start.getSagRatio()*chordLength)/2.0;

      double ctrConvexRadius = 1.0*section.getArcRadius(start.getSagRatio(), chordLength);

      // Sag center
      Vector3 sagCenter;

      if (start.getSagRatio() > 0.0)
      {
        // For a positive ratio the center sits at h minus the arc radius along perp, for a
        // negative one at the arc radius minus h, so the two signs place it on opposite sides of
        // the chord.
        sagCenter = VectorMath.offsetAlong(center, perp,  ctrConcaveRadius-ctrConvexRadius);
      }
      else
      {
        sagCenter = VectorMath.offsetAlong(center, perp,  ctrConvexRadius-ctrConcaveRadius);

      }

      // Corners at the start node


      double width = (start.getStartWidth() > 0.0 ? start.getStartWidth() : section.getStartWidth())/2.0;

      if (start.getSagRatio() > 0.0)
      {
        // The sign change pairs with the side chosen for the sag center above, so that topLeft and
        // bottomLeft keep their relation to the strip for both signs.
        width *= -1.0;

      }


      // Corners lie on the line from each node toward the sag center, so the strip's ends are
      // radial rather than square to the chord.
      Vector2 dir = VectorMath.normalize(VectorMath.between(start.getPosition(), sagCenter));

      topLeft = VectorMath.offsetAlong(start.getPosition(), dir, width);


      bottomLeft = VectorMath.offsetAlong(start.getPosition(), dir, -1.0*width);

      // Corners at the end node

      width = (start.getEndWidth() > 0.0 ? start.getEndWidth() : section.getEndWidth())/2.0;

      // The end corners use the start node's end width, not the end node's.
      if (start.getSagRatio() > 0.0)
      {
        width *= -1;
      }

      dir = VectorMath.normalize(VectorMath.between(end.getPosition(), sagCenter));

      bottomRight = VectorMath.offsetAlong(end.getPosition(), dir,  -1.0*width);

      topRight = VectorMath.offsetAlong(end.getPosition(), dir, width);

    }


    protected void buildFlat(Node start, Node end)
    {
      double width = (start.getStartWidth() > 0.0 ? start.getStartWidth() : section.getStartWidth())/2.0;

      // The cross product of the plane normal and the chord gives one side direction in the plane,
      // shared by both ends, so flat corners are square to the chord.
      Vector2 normal = VectorMath.normalize(VectorMath.cross(section.getPlane().getNormal(), VectorMath.between(start.getPosition(), end.getPosition())));

      topLeft = VectorMath.offsetAlong(start.getPosition(), normal, width);

      bottomLeft = VectorMath.offsetAlong(start.getPosition(), normal, -1.0*width);

      width = (start.getEndWidth() > 0.0 ? start.getEndWidth() : section.getEndWidth())/2.0;

      bottomRight = VectorMath.offsetAlong(end.getPosition(), normal , -1.0* width);
      topRight = VectorMath.offsetAlong(end.getPosition(), normal,  width);

    }



    /**
     * Returns the start node's sag ratio, the value the constructor used to choose curved or flat
     * construction.
     */
    public double getStartValue()
    {
        return startNode.getSagRatio();
    }

    public double getSag()
    {
       return this.sag;
    }


    /**
     * The half-width is the mean of the start node's two widths, and only when that mean is
     * exactly 0 does the section's mean replace it; length 10 with widths 2 and 4 gives 10 - 3 =
     * 7.
     */
    public double getLowerBound()
    {

      double width = (startNode.getStartWidth() + startNode.getEndWidth());


         width/=2.0;

         if (width==0.0)
         {
             width = (section.getStartWidth() + section.getEndWidth())/2.0;
         }


         return getLength() - width;
    }


    /**
     * Uses the same width rule as getLowerBound but adds it, so the example there gives 13.
     */
    public double getUpperBound()
    {
        double width = (startNode.getStartWidth() + startNode.getEndWidth());

        width/=2.0;

        if (width==0.0)
        {
            width = (section.getStartWidth() + section.getEndWidth())/2.0;
        }



        return getLength() + width;
    }


    public Vector3 getTopLeft()
    {
        return this.topLeft;
    }


    public Vector3 getBottomLeft()
    {
        return this.bottomLeft;
    }


    public Vector3 getBottomRight()
    {
        return this.bottomRight;
    }


    public Vector3 getTopRight()
    {
        return this.topRight;
    }


    public double getLength()
    {
       return this.length;
    }


    /**
     * Worked example: ratio 0.5 and chord 4 give value 1, then 1/2 + 16/8 = 2.5. A zero value
     * would divide by zero, which the constructor avoids by calling this only for non-zero ratios.
     */
    protected double computeArcLength(double value, double chord)
    {

      // Arc length estimated from the sag ratio and the chord

      value = value*chord/2.0;
      return value/2.0 + Math.pow(chord, 2.0)/(value*8.0);

    }

    public boolean isSlack()
    {
        return this.slack;

    }


    public void setSlack(boolean flag)
    {
        this.slack = flag;
    }


    public void setTopLeft(Vector3 t)
    {
        this.topLeft = t;
    }


    public void setBottomLeft(Vector3 t)
    {
        this.bottomLeft = t;
    }


    public void setBottomRight(Vector3 t)
    {
        this.bottomRight = t;
    }


    public void setTopRight(Vector3 t)
    {
        this.topRight = t;
    }

    public void setLength(double length)
    {
        this.length = length;
    }
}
