package app.text.geom;

import app.math.VectorMath;
import app.text.Node;
import app.text.Rope;
import app.text.Segment;
import app.text.model.ModelSegment;
import app.text.model.RopeModel;

public class SegmentBuilder
{
    /**
     *  Creates the segments of a rope.
     *
     * @param rope the rope to build the segments for
     * @return one segment per segment of the rope's model
     **/
    public static Segment[] buildSegments(Rope rope)
    {
        // The cast requires the composite to map the rope's model key to a RopeModel.
        RopeModel   model     = ((RopeModel) rope.getComposite().lookup(rope.getModelKey()));

        int count = model.getSegmentCount();      // Number of segments

        Segment[] segments = new Segment[count];

        for (int i=0;i<count;i++)
        {
            ModelSegment modelSegment = model.getSegment(i);

            segments[i] = new Segment();
            segments[i].setComposite(rope.getComposite());

            segments[i].setKey(modelSegment.getKey());
            segments[i].setData(modelSegment.getData());

            // Flag 1 is set only for flagged ropes; otherwise the segment keeps its own default.
            if (rope.isFlagged())
            {
              segments[i].setFlag(1);
            }

        }//next

        Vector2 direction = new Vector2();
        Vector2 normal    = new Vector2();

        Ray ray = new Ray();
        Ray line = new Ray();

        // For every span, place a node on the segments
        // for each of the span's entries
        for (int i=0;i<rope.getSpanCount();i++)
        {
            Span span = rope.getSpan(i);

            direction = span.getDirection();
            normal    = span.getNormal();

            line.setOrigin(span.getOrigin());

            line.setDirection(normal);

            // Entry j always goes to segment j, so no span may have more entries than the model
            // has segments.
            for (int j=0;j<span.getEntryCount();j++)
            {
                double[] data = span.getEntry(j).getOffsets();

                          // data[0] moves along the span normal from the span origin, then data[1]
                          // moves along the span direction.
                          ray.setOrigin(line.pointAt(data[0]));
                         ray.setDirection(direction);



                // Create a node on the segment at the
                // entry's offset along the span direction

                segments[j].addNode(new Node(ray.pointAt(data[1])));



            }//next


        }//next


        // If the model is closed, join the last nodes of the
        // first and last segments with a shared node

        if (model.isClosed())
        {
            // Both end segments must already hold at least one node.
            Vector3 center  = segments[0].getNode(segments[0].getNodeCount()-1).getPosition();
            Vector3 centerB = segments[count-1].getNode(segments[count-1].getNodeCount()-1).getPosition();

            Vector2 chord = VectorMath.between(center, centerB);

            double radius = chord.length()/2.0;

            double mag = Math.sqrt(2.0)* radius;

            // Adjustment applied to the last nodes of the
            // first and last segments
            double adj = radius - Math.sqrt(0.5)*radius;

            // adj works out to sqrt(2) - 1, about 0.414, for any radius above zero. With radius 2,
            // mag is 2.828 and adj is 2 * 0.586 / 2.828. A zero radius gives 0/0.
            adj*= 2.0;
            adj/= mag;

            chord.normalize();

            Ray mid = new Ray(center, chord);

            // Moving radius along the normalized chord puts the origin at the chord's midpoint.
            mid.setOrigin(mid.pointAt(radius));

            // direction is the last span's direction, or a new Vector2 when the rope has no spans.
            direction.normalize();
            mid.setDirection(direction);

            Vector3 pos = mid.pointAt(radius);


            // The two end nodes get equal and opposite adjustments, and each segment gets its own
            // Node at the same position.
            segments[0].getNode(segments[0].getNodeCount()-1).setAdjustment(1*-1.0*adj);
            segments[0].addNode(new Node(pos));

            segments[count-1].getNode(segments[count-1].getNodeCount()-1).setAdjustment(adj);
            segments[count-1].addNode(new Node(pos));

        }


        return segments;
    }
}
