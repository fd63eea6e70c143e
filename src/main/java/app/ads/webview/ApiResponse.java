/*
 * Pairs an integer result code, fixed at construction but changeable, with a payload of any type
 * that stays null until setData is called.
 */
package app.ads.webview;

public class ApiResponse<T> {
    private int code;
    private T data;

    public ApiResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
