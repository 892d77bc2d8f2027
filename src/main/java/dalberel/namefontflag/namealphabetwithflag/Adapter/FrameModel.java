/*
 * Pairs an image path with an availability flag that HNYImageAdapter uses to hide or show a
 * download icon.
 */
package dalberel.namefontflag.namealphabetwithflag.Adapter;

public class FrameModel
{
public String FramePath;
public Boolean IsAvailable;

    public FrameModel(String framePath, Boolean isAvailable)
    {
        this.FramePath = framePath;
        this.IsAvailable = isAvailable;
    }
}
