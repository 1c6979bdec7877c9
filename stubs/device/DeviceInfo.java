package device;

/** Stand-in for the face-effects SDK's device facts and the asset paths of its AI models. */
public class DeviceInfo {
    public static String model = "";
    public static int level = -1;
    public static String faceBundle = "model/ai_face_processor.bundle";
    public static String handBundle = "model/ai_hand_processor.bundle";
    public static String humanBundle = "model/ai_human_processor.bundle";
}
