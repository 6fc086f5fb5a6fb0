package com.br.evdenia.model.service;

import com.br.evdenia.model.model.Lanche;
import com.br.evdenia.model.model.Tipo;
import com.br.evdenia.model.repository.LancheRepository;
import com.br.evdenia.model.repository.TipoRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;

import net.coobird.thumbnailator.Thumbnails;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class LancheService {

    @Autowired
    private LancheRepository lancheRepository;

    @Autowired
    private TipoRepository tipoRepository;  // Adiciona o repositório de Tipo

    // Diretório onde a imagem será salva (imagens.diretorio em application.properties)
    @Value("${imagens.diretorio}")
    private String diretorio;

    public List<Lanche> findAll() {
        return lancheRepository.findAll();
    }

    public Optional<Lanche> findById(Long id) {
        return lancheRepository.findById(id);
    }

    public Lanche save(Lanche lanche) {
        return lancheRepository.save(lanche);
    }

    public void deleteById(Long id) {
        lancheRepository.deleteById(id);
    }

    public List<Lanche> findByRestauranteId(Long restauranteId) {
        return lancheRepository.findByRestauranteId(restauranteId);
    }

    public List<Lanche> findByPromocaoTrue() {
        return lancheRepository.findByPromocaoTrue();
    }

    /**
     * Both lookups run before any change, so a missing lanche or tipo throws RuntimeException and
     * nothing is saved.
     */
    public Lanche addTipoToLanche(Long lancheId, Long tipoId) {
        Lanche lanche = lancheRepository.findById(lancheId).orElseThrow(() -> new RuntimeException("Lanche não encontrado"));
        Tipo tipo = tipoRepository.findById(tipoId).orElseThrow(() -> new RuntimeException("Tipo não encontrado"));
        // Mutates the loaded entity's collection; the save below persists the new link.
        lanche.getTipos().add(tipo);
        return lancheRepository.save(lanche);
    }

    /**
     * The size limit is checked before the database lookup and any disk work.
     */
    public String salvarImagem(Long id, MultipartFile file) throws IOException {
        // 10 * 1024 * 1024 = 10,485,760 bytes; exactly that size passes, one byte more is
        // rejected.
        if (file.getSize() > 10 * 1024 * 1024) { // 10MB
            throw new RuntimeException("Arquivo muito grande. O tamanho máximo permitido é 10MB.");
        }
        Lanche lanche = lancheRepository.findById(id)
                .orElseThrow(() -> new RuntimeException("Lanche não encontrado"));

        // Mantém apenas o nome do arquivo, sem partes de caminho enviadas pelo cliente
        String nomeArquivo = Paths.get(file.getOriginalFilename()).getFileName().toString();
        // All uploads share one directory keyed only by file name, so an upload replaces any image
        // already stored under that name.
        Path caminho = Paths.get(diretorio, nomeArquivo);

        // Remove a imagem existente, se houver
        if (Files.exists(caminho)) {
            Files.delete(caminho);
        }

        // Reduz o tamanho da imagem usando Thumbnailator
        File arquivoReduzido = new File(diretorio, nomeArquivo);
        // Only the width is bounded; for example 1280x960 comes out as 640x480.
        try (InputStream entrada = file.getInputStream()) {
            Thumbnails.of(entrada)
                    .size(640, Integer.MAX_VALUE) // Largura máxima de 640px, mantém a proporção
                    .outputQuality(0.9)          // Qualidade de saída (optional)
                    .toFile(arquivoReduzido);
        }

        // Atualiza a URL da imagem no banco de dados
        String imagemUrl = "/images/" + nomeArquivo;
        // Stores the web path, not the disk path: foto.jpg becomes /images/foto.jpg.
        lanche.setImagemUrl(imagemUrl);
        // The database is updated only after the file is written, so a failed write leaves the
        // previous URL.
        lancheRepository.save(lanche);

        return imagemUrl; // Retorna o caminho
    }
}
