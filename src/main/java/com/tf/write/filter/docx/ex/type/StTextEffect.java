/*
 * Converts a text effect code (0 to 6) to the string form of an ST_TextEffect constant and rejects
 * anything else.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_TextEffect;

public class StTextEffect
{
    /**
     * Callers must catch or declare InvalidFormatException, because no default value is ever
     * produced.
     */
    public static final String toDocxValue(int effect) throws InvalidFormatException
    {
        String result;

        switch (effect)
        {
            // 0 gives none, so a caller that wants no effect passes 0 rather than relying on a
            // fallback.
            case 0:
                result = ST_TextEffect.none.toString();
                break;

            case 1:
                result = ST_TextEffect.blinkBackground.toString();
                break;

            case 2:
                result = ST_TextEffect.lights.toString();
                break;

            case 3:
                result = ST_TextEffect.antsBlack.toString();
                break;

            case 4:
                result = ST_TextEffect.antsRed.toString();
                break;

            case 5:
                result = ST_TextEffect.shimmer.toString();
                break;

            case 6:
                result = ST_TextEffect.sparkle.toString();
                break;

            // Any other code, such as 7, throws an InvalidFormatException that names the code,
            // with no Debug.ASSERT report first.
            default:
                throw new InvalidFormatException("Invalid text effect : " + effect);
        }

        return result;
    }
}
