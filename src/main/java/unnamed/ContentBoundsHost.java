/*
 * Exposes the four content edges and four ways to reposition content: animated moves that carry
 * zoom or scale, and immediate jumps or moves to a centre point.
 */
package unnamed;

/**
 * 简单的内容边界宿主接口。
 * <p>
 * 暴露获取内容边界的能力，以及两组按位置与比例通知的回调。
 * </p>
 */
public interface ContentBoundsHost {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();

    void smoothMoveTo(int centerX, int centerY, float zoom, boolean isDuang);

    void animateTo(int left, int top, float scale, boolean ease);

    void jumpTo(int centerX, int centerY);

    void moveTo(int centerX, int centerY);
}
