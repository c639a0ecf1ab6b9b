/*
 * Keeps StyledText lines in insertion order. Highlighted lines act as breaks: they end a line in
 * toText and split runs in longestRun.
 */
package app.text.geom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StyledTextList
{

    protected List lines;


    public StyledTextList()
    {
        super();

        lines = new ArrayList();

    }



    public void addLine(StyledText txt)
    {
        lines.add(txt);

    }

    /**
     * Starts at 1, so it returns one more than the number of newlines toText inserts: two
     * highlighted lines give 3, and an empty list gives 1.
     */
    public int countHighlighted()
    {
       int ret = 1;
        // Iterate over lines

       for (Iterator it = lines.iterator();it.hasNext();)
        {
            StyledText t = (StyledText)it.next();

            if (t.isHighlighted())
            {

                ret++;
            }

        }//next

       return ret;

    }


    /**
     * max updates only on reaching a highlighted line, whose own length then starts the next run;
     * line lengths 3, 4(highlighted), 5, 2(highlighted), 1 give 9.
     */
    public int longestRun()
    {
       int max = 0;
       int len = 0;
        // Iterate over lines

       for (Iterator it = lines.iterator();it.hasNext();)
        {
            StyledText t = (StyledText)it.next();

            if (!t.isHighlighted())
            {
                len += t.getTextLength();
            }
            else
            {
              if (len > max)
              {
                max = len;
              }

              len = t.getTextLength();
            }

        }//next

       return max;

    }

    public int size()
    {
         return lines.size();
    }


    public StyledText getLine(int i)
    {
        return (StyledText)lines.get(i);


    }


    public Iterator iterator()
    {
        return lines.iterator();
    }


    public String toText()
    {
        Iterator it = lines.iterator();

        StyledText t;

        StringBuffer p = new StringBuffer();

        while(it.hasNext())
        {
            t = (StyledText)it.next();
            p.append(t.getText());

            if (t.isHighlighted())
            {
                p.append('\n');
            }

        }

        return p.toString();
    }
}
