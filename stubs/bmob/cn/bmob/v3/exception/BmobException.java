// Stand-in for the Bmob SDK, which is not served: the error a request hands its listener.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
}
