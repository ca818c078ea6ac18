/* Part of the replacement server: the pictures it serves (banners), drawn on the fly as plain coloured PNGs. */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {
    private static final Color[] COLORS = {new Color(0x3F7FE8), new Color(0xF29B38), new Color(0x4CAF50)};

    private Images() {
    }

    /** A 720x300 banner for /news/banner/N.png: a solid colour per N with a white disc. */
    static byte[] banner(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        BufferedImage image = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
        g.fillRect(0, 0, 720, 300);
        g.setColor(Color.WHITE);
        g.fillOval(290, 80, 140, 140);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
