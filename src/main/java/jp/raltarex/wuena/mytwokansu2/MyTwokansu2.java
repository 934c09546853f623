/*
 * Draws a centered panel holding a coordinate plane with the parabolas y=-2x^2 and y=-2(x-6)^2+10
 * plus explanatory text, and animates the first curve sliding onto the second. Touches cycle flag
 * through 0, 1 and 2, and every onDraw call reads flag to reset, advance or keep the offsets
 * shiftX and shiftY. While flag is 0 or 1, onDraw calls invalidate itself, so frames keep coming
 * until a touch sets flag to 2. All geometry is measured from the anchor (getWidth()/2-240,
 * getHeight()/2-343), which keeps the panel centered on any view size.
 */
package jp.raltarex.wuena.mytwokansu2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyTwokansu2 extends View {

    //0:初期化 1:移動 2:停止
    int flag =0;
    /**
     * Horizontal offset, in graph units, applied only to the movable curve; onDraw raises it in
     * steps of 0.1 while flag is 1.
     */
    double shiftX = 0.0;
    /**
     * Vertical offset in graph units; onDraw raises it only after shiftX has passed 5.9, so the
     * curve moves right first and then up.
     */
    double shiftY = 0.0;


    public MyTwokansu2(Context context) {
        super(context);
    }

    public MyTwokansu2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTwokansu2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
                //キャンパス
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();

        //標題
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        // Translucent background card spanning panel offsets 10..470 horizontally and 10..675
        // vertically; later text positions all fall inside this box.
        canvas.drawRect(getWidth()/2-240 + 10, getHeight()/2-343 + 10, getWidth()/2-240 + 470, getHeight()/2-343 + 675, paint);

        //標題の縁
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Two passes, each inset by i pixels, give the card a 2-pixel border.
        for (int i=0; i<2; i++){
            canvas.drawLine(getWidth()/2-240 + 10+i, getHeight()/2-343 + 10+i, getWidth()/2-240 + 10+i, getHeight()/2-343 + 675-i, paint);
            canvas.drawLine(getWidth()/2-240 + 10+i, getHeight()/2-343 + 675-i, getWidth()/2-240 + 470-i, getHeight()/2-343 + 675-i, paint);
            canvas.drawLine(getWidth()/2-240 + 470-i, getHeight()/2-343 + 675-i, getWidth()/2-240 + 470-i, getHeight()/2-343 + 10+i, paint);
            canvas.drawLine(getWidth()/2-240 + 470-i, getHeight()/2-343 + 10+i, getWidth()/2-240 + 10+i, getHeight()/2-343 + 10+i, paint);
        }

        //黒枠
        paint.setColor(Color.BLACK);
        // A filled black square with a white square inset by 1 pixel on top leaves a 1-pixel black
        // frame around the 300x300 plotting area.
        canvas.drawRect(getWidth()/2-240 + 90, getHeight()/2-343 + 100, getWidth()/2-240 + 90+300, getHeight()/2-343 + 100+300, paint);


        //白枠
        paint.setColor(Color.WHITE);
        canvas.drawRect(getWidth()/2-240 + 90+1, getHeight()/2-343 + 100+1, getWidth()/2-240 + 90+300-1, getHeight()/2-343 + 100+300-1, paint);

        //座標軸
        paint.setColor(Color.BLACK);
        // The origin sits at panel offset (240,250) with 10 pixels per unit, so the x axis runs
        // from x=-14 to x=14 in graph units.
        canvas.drawLine(getWidth()/2-240 + 100, getHeight()/2-343 + 250, getWidth()/2-240 + 100+280, getHeight()/2-343 + 250, paint);
        canvas.drawLine(getWidth()/2-240 + 100+280, getHeight()/2-343 + 250, getWidth()/2-240 + 100+280-5, getHeight()/2-343 + 250-5, paint);
        canvas.drawLine(getWidth()/2-240 + 100+280, getHeight()/2-343 + 250, getWidth()/2-240 + 100+280-5, getHeight()/2-343 + 250+5, paint);
        canvas.drawLine(getWidth()/2-240 + 240, getHeight()/2-343 + 110, getWidth()/2-240 + 240, getHeight()/2-343 + 110+280, paint);
        canvas.drawLine(getWidth()/2-240 + 240, getHeight()/2-343 + 110, getWidth()/2-240 + 240+5, getHeight()/2-343 + 110+5, paint);
        canvas.drawLine(getWidth()/2-240 + 240, getHeight()/2-343 + 110, getWidth()/2-240 + 240-5, getHeight()/2-343 + 110+5, paint);
        // 27 tick marks each 10 pixels apart, one per graph unit, including one at the origin.
        for (int i=110; i<380; i+=10){
            canvas.drawLine(getWidth()/2-240 + i, getHeight()/2-343 + 250-3, getWidth()/2-240 + i, getHeight()/2-343 + 250+3, paint);
        }
        for (int i=120; i<390; i+=10){
            canvas.drawLine(getWidth()/2-240+240-3, getHeight()/2-343 + i, getWidth()/2-240+240+3, getHeight()/2-343 + i, paint);
        }

        //目盛の表示
        canvas.drawText("5", getWidth()/2-240 + (290-3), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("10", getWidth()/2-240 + (340-6), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("ｘ", getWidth()/2-240 + (375), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("O", getWidth()/2-240 + (230-3), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("-5", getWidth()/2-240 + (190-3), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("-10", getWidth()/2-240 + (140-6), getHeight()/2-343 + (260+5), paint);
        canvas.drawText("5", getWidth()/2-240 + (220+5), getHeight()/2-343 + (200+5), paint);
        canvas.drawText("10",getWidth()/2-240 + 220, getHeight()/2-343 + (150+5), paint);
        canvas.drawText("ｙ", getWidth()/2-240 + 220, getHeight()/2-343 + (110+5), paint);
        canvas.drawText("-5", getWidth()/2-240 + 220, getHeight()/2-343 + (300+5), paint);
        canvas.drawText("-10", getWidth()/2-240 + (220-5), getHeight()/2-343 + (350+5), paint);

        //y=−2x^2のグラフ

        int i;
        double y,  x;
        int px;
        int py;
        int prev_px=0;
        int prev_py=0;

        paint.setColor(Color.BLUE);
        // The exponent "2" is drawn separately, slightly higher and to the right, to imitate a
        // superscript.
        canvas.drawText("ｙ＝-2ｘ　", getWidth() / 2 - 240 + (210 - 60), getHeight() / 2 - 343 + 370, paint);
        canvas.drawText("2", getWidth()/2 - 240 + (180+16-3+1), getHeight()/2 - 343 + (350+15), paint);
        i=0;
        // The sampled range is centered on shiftX, so the sampled window moves with the curve; at
        // shiftX=0, x=-2.6 gives y=-13.52 and py=(int)385.2=385, just inside the white area that
        // ends at 399.
        for (x=-2.6+shiftX; x<=2.6+shiftX; x+=0.1){
            y=-2*(x-shiftX)*(x-shiftX)+shiftY;
            // Graph-to-pixel mapping with y flipped for screen coordinates; for example the second
            // curve's vertex (6,10) maps to px=300, py=150.
            px=(int)(240+10*x);
            py=(int)(250 - 10*y);
            // The first sample has no previous point, so it is drawn as a zero-length line; each
            // later sample is joined to the one before it with a straight segment.
            if(i==0){
                canvas.drawLine(getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, paint);
            }else{
                canvas.drawLine(getWidth() / 2 - 240 + prev_px, getHeight() / 2 - 343 + prev_py, getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, paint);
            }
            prev_px=px;
            prev_py=py;
            i++;
        }

         //y=−2(x−6)^2+10のグラフ

        paint.setColor(Color.BLUE);
        canvas.drawText("ｙ＝-2(ｘ-6)　+10",getWidth() / 2 - 240 + (250-13), getHeight() / 2 - 343 + 140, paint);
        canvas.drawText("2", getWidth() / 2 - 240 + (320-20+1),getHeight() / 2 - 343 + (140-5), paint);
        i=0;
        // Fixed range 3.4..8.6 is the range of the first loop shifted by 6, so the moving curve
        // covers this one exactly once shiftX reaches 6 and shiftY reaches 10.
        for (x=3.4; x<=8.6; x+=0.1){
            y=-2*(x-6)*(x-6)+10;
            px=(int)(240+10*x);
            py=(int)(250 - 10*y);
            if(i==0){
                canvas.drawLine(getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, paint);
            }else{
                canvas.drawLine(getWidth() / 2 - 240 + prev_px, getHeight() / 2 - 343 + prev_py, getWidth() / 2 - 240 + px, getHeight() / 2 - 343 + py, paint);
            }
            prev_px=px;
            prev_py=py;
            i++;
        }

        //黒枠の左辺と上辺
        paint.setColor(Color.BLACK);
        // The left and top frame sides are drawn after the curves, so they sit on top of anything
        // the curves drew there.
        canvas.drawLine(getWidth()/2-240 + 90, getHeight()/2-343 + 100, getWidth()/2-240 + 90, getHeight()/2-343 + 400, paint);
        canvas.drawLine(getWidth()/2-240 + 90, getHeight()/2-343 + 100, getWidth()/2-240 + 90+300, getHeight()/2-343 + 100, paint);

        //説明文
        paint.setColor(Color.BLUE);
        paint.setTextSize(25);

        canvas.drawText("", getWidth()/2 - 240 + 60, getHeight()/2-343 + 65, paint);
        canvas.drawText("【y＝－2(x－6) ＋10 のｸﾞﾗﾌの平行移動】", getWidth()/2 - 240 + 30-20, getHeight()/2-343 + 65, paint);
        canvas.drawText("2", getWidth()/2-240+(30+140) + 5 + 3 - 3+1, getHeight()/2-343 + (50), paint);



        paint.setColor(Color.BLUE);
        paint.setTextSize(19);

        canvas.drawText("ｙ＝－２(ｘ－６)^2＋１０のｸﾞﾗﾌは、ｙ＝－２ｘ^2", getWidth()/2 - 240 + 30, getHeight()/2-343 + 440, paint);
        canvas.drawText("のｸﾞﾗﾌをｘ軸方向に＋6だけ、ｙ軸方向に＋10だけ", getWidth()/2 - 240 + 30, getHeight()/2-343 + (440+25), paint);
        canvas.drawText("平行移動したものであることを観察してみよう。", getWidth()/2 - 240 + 30, getHeight()/2-343 + (440+50), paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(19);

        canvas.drawText("※ 画面ﾀｯﾁで、ｙ＝－２ｘ^2 のｸﾞﾗﾌが動きます。", getWidth() / 2 - 240 + 30, getHeight() / 2 - 343 + 550-5, paint);
        canvas.drawText("※ もう一度タッチすると止まります。", getWidth() / 2 - 240 + 30, getHeight() / 2 - 343 + 575-5, paint);
        canvas.drawText("※ 更にタッチすると初期化されます。", getWidth() / 2 - 240 + 30, getHeight() / 2 - 343 + 600-5, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2 - 240 + 30, getHeight() / 2 - 343 + 625-5, paint);



        paint.setColor(Color.BLUE);
        paint.setTextSize(19);

        canvas.drawText("Copyright(C) M.Yamada 2019.11", getWidth() / 2 - 240 + 110, getHeight() / 2 - 343 + 650, paint);

        //ｙ＝－２ｘ^2 のｸﾞﾗﾌの平行移動

        if(flag==1){
            // Each frame adds 0.1; with floating-point accumulation the test passes while shiftX
            // is at most 5.9, so it stops near 6 and only then does shiftY start climbing,
            // stopping near 10.
            if(shiftX<=5.9){
                shiftX +=0.1;
            }else{
                if(shiftY<=9.9){
                    shiftY +=0.1;
                }
            }
            // Requesting another frame from inside onDraw keeps the animation running as long as
            // flag stays 1.
            invalidate();
        }else if(flag==2){
        }else if(flag==0){
            // State 0 puts the curve back at the origin on every frame.
            shiftX=0;
            shiftY=0;
            invalidate();
        }
    }
        @Override
        public boolean onTouchEvent(MotionEvent event){
            // Each touch advances the cycle 0→1→2→0, that is start, stop, reset.
            flag++;
            flag=flag%3;
            invalidate();
            // Returning false means later events of the same gesture are not delivered to this
            // view, so a single tap advances flag only once.
            return false;
        }
}
