package example;

public class Console {
    public static void main(String[] args) {
    }
}
