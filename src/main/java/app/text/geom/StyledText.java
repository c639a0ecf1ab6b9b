/*
 * Holds one line of text with its formatting flags, layout numbers, title, caption and position.
 * Every member is a plain setter or getter except the text. The text lives in a single
 * StringBuffer that setText clears and refills and the append methods extend. Defaults are false,
 * zero or empty, except level, which starts at 1.
 */
package app.text.geom;

public class StyledText
{


   public final static int MODE_ZERO = 0;
   public final static int MODE_ONE  = 1;
   public final static int MODE_TWO  = 2;
   public final static int MODE_FOUR = 4;

   private boolean bold      = false;
   private boolean italic    = false;
   private boolean underline = false;
   private boolean strike    = false;
   private double  width     = 0.0;
   private String title      = "";
   /**
    * The buffer is never replaced, so getText returns a new String snapshot and later appends do
    * not change strings already returned.
    */
   private StringBuffer text = new StringBuffer();
   private double indent     = 0.0;
   private double spacing    = 0.0;
   private double offset     = 0.0;
   private int count         = 0;
   private boolean highlighted = false;
   private String  caption   = "";

   private int level = 1;

   private Vector3 position = new Vector3();




    public StyledText()
    {
        super();

    }

    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }


    public void setSpacing(double spacing)
    {
        this.spacing = spacing;
    }


    public void setStrike(boolean strike)
    {
        this.strike = strike;
    }


    /**
     * Passing null appends the four characters "null", as StringBuffer does for a null String.
     */
    public void setText(String text)
    {
        this.text.delete(0, this.text.length());

        this.text.append(text);
    }


    public void setUnderline(boolean underline)
    {
        this.underline = underline;
    }


    public void setLevel(int level)
    {
        this.level = level;
    }


    public void setIndent(double indent)
    {
        this.indent = indent;
    }


    public void appendChar(char ch)
    {
        text.append(ch);
    }

    public void appendText(String text)
    {
        this.text.append(text);
    }



    public double getOffset()
    {
        return offset;
    }


    public String getTitle()
    {
       return title;
    }


    public String getCaption()
    {
        return caption;
    }


    public double getWidth()
    {
        return width;
    }

    public Vector3 getPosition()
    {
        return position;
    }


    /**
     * Counts the characters in the buffer, the value StyledTextList sums in longestRun.
     */
    public int getTextLength()
    {
        return text.length();
    }


    public int getCount()
    {
        return count;
    }


    public double getSpacing()
    {
        return spacing;
    }


    public String getText()
    {
        return text.toString();
    }


    public int getLevel()
    {
        return this.level;
    }


    public double getIndent()
    {
        return this.indent;
    }


    public boolean isItalic()
    {
        return italic;
    }


    public boolean isBold()
    {
        return bold;
    }


    public boolean isHighlighted()
    {
        return highlighted;
    }


    public boolean isStrike()
    {
        return strike;
    }


    public boolean isUnderline()
    {
        return underline;
    }


    public void setItalic(boolean italic)
    {
        this.italic = italic;
    }


    public void setOffset(double offset)
    {
        this.offset = offset;
    }


    public void setTitle(String title)
    {
        this.title = title;
    }


    public void setCaption(String caption)
    {
        this.caption = caption;
    }


    public void setWidth(double width)
    {
        this.width = width;
    }

    /**
     * The vector is stored as given, not copied, so changing it afterwards through setX or setY
     * moves this line too; getPosition hands out the same object.
     */
    public void setPosition(Vector3 position)
    {
        this.position = position;
    }


    public void setBold(boolean bold)
    {
        this.bold = bold;
    }


    public void setCount(int count)
    {
        this.count = count;
    }

}
