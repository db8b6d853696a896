/*
 * Converts an integer list numbering format code into the string form of the matching
 * ST_NumberFormat constant for DOCX output. The method is a single stateless switch. Each code
 * from 0 to 60 except 40 names exactly one constant, and every other value falls back to decimal
 * without a debug report or an exception. Callers therefore cannot tell from the result whether
 * the input was 0 or an unknown code.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_NumberFormat;

public class StNumberFormat
{
    /**
     * Accepts any int. Negative values and values above 60 reach the default branch, so -1 and 61
     * both give decimal.
     */
    public static String toDocxValue(int numberFormat)
    {
        String result;

        switch (numberFormat)
        {
            // Codes 0 through 9 cover decimal, Roman, letter, ordinal, text and hex forms plus
            // chicago; for example, 3 gives upperLetter and 8 gives hex.
            case 0:
                result = ST_NumberFormat.decimal.toString();
                break;
            case 1:
                result = ST_NumberFormat.upperRoman.toString();
                break;
            case 2:
                result = ST_NumberFormat.lowerRoman.toString();
                break;
            case 3:
                result = ST_NumberFormat.upperLetter.toString();
                break;
            case 4:
                result = ST_NumberFormat.lowerLetter.toString();
                break;
            case 5:
                result = ST_NumberFormat.ordinal.toString();
                break;
            case 6:
                result = ST_NumberFormat.cardinalText.toString();
                break;
            case 7:
                result = ST_NumberFormat.ordinalText.toString();
                break;
            case 8:
                result = ST_NumberFormat.hex.toString();
                break;
            case 9:
                result = ST_NumberFormat.chicago.toString();
                break;
            // Codes 10 through 21 select ideographDigital, the japanese, aiueo and iroha families,
            // and the full-width and half-width decimal variants.
            case 10:
                result = ST_NumberFormat.ideographDigital.toString();
                break;
            case 11:
                result = ST_NumberFormat.japaneseCounting.toString();
                break;
            case 12:
                result = ST_NumberFormat.aiueo.toString();
                break;
            case 13:
                result = ST_NumberFormat.iroha.toString();
                break;
            // 14 and 19 are distinct codes that yield decimalFullWidth and decimalFullWidth2
            // respectively; neither is an alias of the other here.
            case 14:
                result = ST_NumberFormat.decimalFullWidth.toString();
                break;
            case 15:
                result = ST_NumberFormat.decimalHalfWidth.toString();
                break;
            case 16:
                result = ST_NumberFormat.japaneseLegal.toString();
                break;
            case 17:
                result = ST_NumberFormat.japaneseDigitalTenThousand.toString();
                break;
            case 18:
                result = ST_NumberFormat.decimalEnclosedCircle.toString();
                break;
            case 19:
                result = ST_NumberFormat.decimalFullWidth2.toString();
                break;
            case 20:
                result = ST_NumberFormat.aiueoFullWidth.toString();
                break;
            case 21:
                result = ST_NumberFormat.irohaFullWidth.toString();
                break;
            // 22 gives decimalZero and 23 gives bullet; bullet is just one more format code in
            // this mapping and gets no special handling.
            case 22:
                result = ST_NumberFormat.decimalZero.toString();
                break;
            case 23:
                result = ST_NumberFormat.bullet.toString();
                break;
            // Codes 24 and 25 select ganada and chosung, and 26 through 29 select the enclosed
            // decimal and ideograph forms; for example, 27 gives decimalEnclosedParen.
            case 24:
                result = ST_NumberFormat.ganada.toString();
                break;
            case 25:
                result = ST_NumberFormat.chosung.toString();
                break;
            case 26:
                result = ST_NumberFormat.decimalEnclosedFullstop.toString();
                break;
            case 27:
                result = ST_NumberFormat.decimalEnclosedParen.toString();
                break;
            case 28:
                result = ST_NumberFormat.decimalEnclosedCircleChinese.toString();
                break;
            case 29:
                result = ST_NumberFormat.ideographEnclosedCircle.toString();
                break;
            // Codes 30 through 39 select the traditional ideograph, zodiac, taiwanese and chinese
            // counting forms; for example, 35 gives taiwaneseCountingThousand.
            case 30:
                result = ST_NumberFormat.ideographTraditional.toString();
                break;
            case 31:
                result = ST_NumberFormat.ideographZodiac.toString();
                break;
            case 32:
                result = ST_NumberFormat.ideographZodiacTraditional.toString();
                break;
            case 33:
                result = ST_NumberFormat.taiwaneseCounting.toString();
                break;
            case 34:
                result = ST_NumberFormat.ideographLegalTraditional.toString();
                break;
            case 35:
                result = ST_NumberFormat.taiwaneseCountingThousand.toString();
                break;
            case 36:
                result = ST_NumberFormat.taiwaneseDigital.toString();
                break;
            case 37:
                result = ST_NumberFormat.chineseCounting.toString();
                break;
            case 38:
                result = ST_NumberFormat.chineseLegalSimplified.toString();
                break;
            case 39:
                result = ST_NumberFormat.chineseCountingThousand.toString();
                break;
            // There is no case 40, so 40 goes to the default and produces decimal. The korean
            // forms start here, with koreanDigital at 41 and koreanDigital2 at 44.
            case 41:
                result = ST_NumberFormat.koreanDigital.toString();
                break;
            case 42:
                result = ST_NumberFormat.koreanCounting.toString();
                break;
            case 43:
                result = ST_NumberFormat.koreanLegal.toString();
                break;
            case 44:
                result = ST_NumberFormat.koreanDigital2.toString();
                break;
            // Codes 45 to 48 alternate hebrew and arabic forms: 45 is hebrew1, 46 arabicAlpha, 47
            // hebrew2 and 48 arabicAbjad.
            case 45:
                result = ST_NumberFormat.hebrew1.toString();
                break;
            case 46:
                result = ST_NumberFormat.arabicAlpha.toString();
                break;
            case 47:
                result = ST_NumberFormat.hebrew2.toString();
                break;
            case 48:
                result = ST_NumberFormat.arabicAbjad.toString();
                break;
            // Codes 49 to 55 cover the hindi and thai families, with four hindi constants followed
            // by three thai ones.
            case 49:
                result = ST_NumberFormat.hindiVowels.toString();
                break;
            case 50:
                result = ST_NumberFormat.hindiConsonants.toString();
                break;
            case 51:
                result = ST_NumberFormat.hindiNumbers.toString();
                break;
            case 52:
                result = ST_NumberFormat.hindiCounting.toString();
                break;
            case 53:
                result = ST_NumberFormat.thaiLetters.toString();
                break;
            case 54:
                result = ST_NumberFormat.thaiNumbers.toString();
                break;
            case 55:
                result = ST_NumberFormat.thaiCounting.toString();
                break;
            // Codes 56 to 59 give vietnameseCounting, numberInDash and the two russian letter
            // forms.
            case 56:
                result = ST_NumberFormat.vietnameseCounting.toString();
                break;
            case 57:
                result = ST_NumberFormat.numberInDash.toString();
                break;
            case 58:
                result = ST_NumberFormat.russianLower.toString();
                break;
            case 59:
                result = ST_NumberFormat.russianUpper.toString();
                break;
            // Code 60 is the only way to request none; unknown codes yield decimal instead.
            case 60:
                result = ST_NumberFormat.none.toString();
                break;
                
            // Fallback for every unlisted code: there is no assertion or exception, just decimal,
            // the same result as code 0.
            default:
                result = ST_NumberFormat.decimal.toString();
                break;
        }

        return result;
    }
}
