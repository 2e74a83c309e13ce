/*
 * Decodes Base64 text, keeps the second piece after splitting on a fixed delimiter, and turns \'
 * into '; any failure returns the input as given.
 */
package shell.webapp.browser;

/**
 * 解码带分隔符的Base64文本, 失败时返回原文
 */
public class Base64Utils {
    public static String decodeBase64Text(String base64Text){
        String s = "";
        try {
            s = new String(android.util.Base64.decode(base64Text, android.util.Base64.DEFAULT));
            // Text without the delimiter has no second piece, so the index throws and the catch
            // returns the original input.
            s = s.split("\u016be\u0109")[1];
            s = s.replace("\\'","'");
        }catch(Exception ex){
            s = base64Text;
        }

        return s;
    }
}
