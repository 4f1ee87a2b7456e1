/*
 * A contract with two calls that show and dismiss a loading state.
 */
package app.abtest;

public interface LoadingView {
    public void showLoading();
    public void dismissLoading();
}
